package com.obmelio.managersclub.applib.model;

/**
 * Keys for the flag cache in DefaultHXSDKModel's valueCache.
 */
enum Key{
    VibrateAndPlayToneOn, VibrateOn, PlayToneOn, SpakerOn, DisabledGroups, DisabledIds
}
