/*
 * Records one HTTP exchange for logging: the constructor stamps the creation time as a string and
 * stores the method, URL, parameters and body exactly as passed in.
 */
package com.dratatix.tv.lib.domain;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.TimeFormatUtils;

public class HttpLogInfo implements Serializable {
	
	public String httpDate;
	
	public String httpMothed;
	
	public String httpUrl;
	
	public String httpParams;
	
	public String httpRBody;
	
	
	
	public HttpLogInfo(String httpMothed, String httpUrl,String httpParams,String httpRBody){
        long currentTimeMillis = System.currentTimeMillis();
        // The formatter comes from a thread-local, so each thread reuses its own instance. The
        // pattern is applied on every call because that instance may still hold a different
        // pattern from earlier use.
        SimpleDateFormat sdf = TimeFormatUtils.threadLocalFormat.get();
        sdf.applyPattern("dd/MM/yyyy HH:mm:ss.SSS");
        Date date = new Date(currentTimeMillis);
        String format = sdf.format(date);        this.httpDate = format;
        


        this.httpMothed = httpMothed;
        this.httpUrl = httpUrl;
        this.httpParams = httpParams;
		this.httpRBody = httpRBody;
	}

}
