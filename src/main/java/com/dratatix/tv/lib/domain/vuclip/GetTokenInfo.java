/*
 * Token response with a nullable Integer status and a token string.
 */
package com.dratatix.tv.lib.domain.vuclip;

public class GetTokenInfo {

    public Integer status;
    public String token;
}
