/*
 * Serializable record of one language option with its id, label and default flag.
 */
package com.dratatix.tv.lib.domain.language;

import java.io.Serializable;

public class LanguageInfo implements Serializable{

    public String mark;


    public int language_flag_id;

    public String label;

    public int is_default;


}
