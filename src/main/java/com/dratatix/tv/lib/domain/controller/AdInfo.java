/*
 * Pairs a float start time with a list of Ott.Ad.Code values; the constructor stores both
 * references as passed.
 */
package com.dratatix.tv.lib.domain.controller;

import com.dratatix.tv.lib.domain.Ott;

import java.util.List;

public class AdInfo {


    public float startTime;
    public List<Ott.Ad.Code> code_list;


    public AdInfo(float startTime, List<Ott.Ad.Code> code_list) {
        this.startTime = startTime;
        this.code_list = code_list;
    }

}
