package com.dratatix.tv.lib.eye;

/** One call of the device account's API: its name, address, HTTP method and the token scope it needs. */
public class Api {
    public final String name;
    public final String path;
    public final String method;
    public final String scope;

    public Api(String name, String path, String method, String scope) {
        this.name = name;
        this.path = path;
        this.method = method;
        this.scope = scope;
    }
}
