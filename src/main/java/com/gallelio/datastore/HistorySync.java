/*
 * Provides an extension-registration hook that adds nothing to the given registry.
 */
package com.gallelio.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class HistorySync {
    private HistorySync() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
