package com.adobe.fre;

/** Stand-in for the AIR runtime's native function interface. */
public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
