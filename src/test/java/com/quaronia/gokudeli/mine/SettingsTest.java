/*
 * Tests that a currency or language picked in the settings screens is stored in preferences,
 * carried as a query parameter on later requests, and applied to the resource locale. The open
 * helper starts SettingActivity_, taps a row and rebuilds the screen from the intent that row
 * started. The pick helper taps a row by its tag and expects a restart into MainActivity_. The
 * query helper builds a request URL with ApiUrlBuilder and reads one parameter back from it. Each
 * check depends on the intents from next() coming in the order the clicks produced them.
 */
package com.quaronia.gokudeli.mine;

import static com.quaronia.gokudeli.mine.MineTest.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.setting.activities.AboutActivity_;
import com.quaronia.gokudeli.setting.activities.CurrencyActivity_;
import com.quaronia.gokudeli.setting.activities.LanguageActivity_;
import com.quaronia.gokudeli.setting.activities.SettingActivity_;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrlBuilder;
import unnamed.PrefsHelper;

@RunWith(HostRunner.class)
public class SettingsTest {

    /** Opens the settings row's screen the way the settings menu starts it. */
    private static <T extends Activity> T open(int row, Class<T> screen) {
        // setup() runs the lifecycle up to resumed, so the row views exist before the click.
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        settings.findViewById(row).performClick();
        // The click is expected to have started the target screen, so the first intent from next()
        // must name it.
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the screen the same extras the settings menu
        // passed.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the row tagged tag; the app restarts at MainActivity_ with its task cleared. */
    private static Intent pick(Activity screen, String tag) {
        // Drains intents that are still pending, such as the one from open. This makes the intent
        // read after the tap the one the tap caused.
        while (next() != null) {
        }
        // Tags are the strings "0" to "4", matched anywhere under the content root.
        screen.findViewById(android.R.id.content).findViewWithTag(tag).performClick();
        Intent main = next();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        // Masking with CLEAR_TASK checks only that bit, so other flags set on the intent don't
        // affect the result.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return main;
    }

    private static String query(Activity activity, String name) {
        // The parameter is read from a freshly built URL, so it shows what any request would carry
        // at this moment.
        return Uri.parse(ApiUrlBuilder.buildUrl(activity, "Cashcoupon/Mine", null, null, "", "")).getQueryParameter(name);
    }

    @Test
    public void currencyChoiceReachesTheNextRequest() {
        CurrencyActivity_ currency = open(R.id.rl_coin_type, CurrencyActivity_.class);
        // Tag "2" is USD in the table of the last test.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, pick(currency, "2")).setup().get();
        assertEquals("USD", PrefsHelper.getString("setting_currency", ""));
        assertEquals("USD", query(main, "currency"));
        // the list marks the stored choice when it opens again
        CurrencyActivity_ again = Robolectric.buildActivity(CurrencyActivity_.class).setup().get();
        // The check mark follows the stored code: USD is shown and JPY is hidden.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_usd).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_jpy).getVisibility());
    }

    @Test
    public void languageChoiceSwitchesLocaleAndRequests() {
        LanguageActivity_ language = open(R.id.rl_language, LanguageActivity_.class);
        // Tag "3" stores "ja".
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, pick(language, "3")).setup().get();
        assertEquals("ja", PrefsHelper.getString("key_local", ""));
        assertEquals(Locale.JAPAN, main.getResources().getConfiguration().getLocales().get(0));
        // Both the new activity and the application must report Japanese, so screens created later
        // and app-level lookups agree.
        assertEquals(Locale.JAPAN, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        assertEquals("ja", query(main, "language"));
    }

    /** Rows tagged 0..4 store JPY/CNY/USD/HKD/TWD and zh/zh_TW/en/ja/ko; zh is sent as zh_CN. */
    @Test
    public void rowTagsMapToCurrencyCodesAndLanguages() {
        String[] codes = {"JPY", "CNY", "USD", "HKD", "TWD"};
        String[] languages = {"zh", "zh_TW", "en", "ja", "ko"};
        String[] sent = {"zh_CN", "zh_TW", "en", "ja", "ko"};
        Locale[] locales = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH, Locale.JAPAN, Locale.KOREA};
        // Each round picks currency then language with the same tag. For example, i = 0 stores JPY
        // and "zh" but sends zh_CN.
        for (int i = 0; i < 5; i++) {
            // A fresh screen each round; pick drains the intents left by the previous round.
            Activity screen = Robolectric.buildActivity(CurrencyActivity_.class).setup().get();
            pick(screen, String.valueOf(i));
            // The query is built with the picking screen, which is still usable after the tap.
            assertEquals(codes[i], query(screen, "currency"));
            pick(screen = Robolectric.buildActivity(LanguageActivity_.class).setup().get(), String.valueOf(i));
            assertEquals(languages[i], PrefsHelper.getString("key_local", ""));
            assertEquals(sent[i], query(screen, "language"));
            // the next screen opens in the chosen language
            screen = Robolectric.buildActivity(AboutActivity_.class).setup().get();
            // Locale.SIMPLIFIED_CHINESE is expected for the stored "zh", so the mapping from the
            // stored value to a Locale is checked as well.
            assertEquals(locales[i], screen.getResources().getConfiguration().getLocales().get(0));
        }
    }
}
