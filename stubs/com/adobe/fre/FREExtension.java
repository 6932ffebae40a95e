package com.adobe.fre;

/** Stand-in for the AIR runtime's native extension interface: the runtime's start of an extension. */
public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
