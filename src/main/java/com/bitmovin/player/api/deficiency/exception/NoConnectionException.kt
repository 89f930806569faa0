package com.bitmovin.player.api.deficiency.exception

/** An action that needs the network was asked for while there is no connection. */
class NoConnectionException(message: String = "No network connection") : Exception(message)
