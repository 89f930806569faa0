/*
 * Shared response envelope: a server time plus a status code and message, inherited by page types.
 */
package com.dratatix.tv.lib.domain;

public class BasePageInfo {
	public BasePageInfo() {
	}

	public Server server;
	public Status status;

	public class Server {
		public Long time;
	}

	public class Status {
		public Integer code;
		public String message;
	}
}
