/*
 * Empty HeaderCallback implementation; HomeActivity passes a new instance of it to its header view
 * during setup.
 */
package com.gallelio.pad.ui.activity;

import unnamed.HeaderCallback;

public final class AppHeaderCallback implements HeaderCallback {
}
