package org.holoeverywhere.preference;

/** Stand-in for HoloEverywhere's SharedPreferences: the platform's interface, under this name. */
public interface SharedPreferences extends android.content.SharedPreferences {
}
