/*
 * Empty marker event; SettingActivity finishes itself when one is posted.
 */
package com.quaronia.gokudeli.setting.events;

public class ChangeLanguageEvent {
}
