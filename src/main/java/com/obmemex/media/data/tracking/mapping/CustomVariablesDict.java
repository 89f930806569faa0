/*
 * Plain store that keeps all of BaseCustomVariables' behavior, without locking or session
 * prefixes.
 */
package com.obmemex.media.data.tracking.mapping;

public class CustomVariablesDict extends BaseCustomVariables {

}
