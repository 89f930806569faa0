/*
 * Holds one process-wide Context in a static field; getContext returns null until setContext has
 * been called.
 */
package com.obmemex.media.data.tracking.utils;

import android.content.Context;

public class ContextFactory {
	
	private static Context currentContext;
	
	public static Context getContext(){
		return currentContext;
	}
	
	public static void setContext(Context context){
		currentContext = context;
	}
}
