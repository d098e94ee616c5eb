package com.valrorio.app.server;

/**
 * Part of the backend stand-in (see BackendServer).
 * A file the app uploaded, kept in memory and served back under /files/{id}.
 */
class Upload {
    final String name;
    final byte[] bytes;

    Upload(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
    }
}
