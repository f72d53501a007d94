/*
 * Wraps the app's default SharedPreferences as a process-wide singleton with a typed getter and
 * setter per key: language, consent and onboarding flags, open and reading counters, stored
 * configuration and card strings, and the last daily date plus a card position and deck for each
 * of four categories. Getters return a fixed default when a key is absent. Every write uses
 * apply(), so later reads on this instance see the new value at once while the disk write happens
 * in the background.
 */
package com.dalnovia.dailytarotfree.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesClient {

    /**
     * These strings are the on-disk key names; renaming one leaves values saved under the old name
     * unreadable.
     */
    private final String LANGUAGE = "language";
    private final String PRIVACY_POLICY = "privacy_policy";
    private final String ON_BOARDING_DONE = "onboarding";
    private final String RATE_ACCEPTED = "rate_accepted";
    private final String OPEN_COUNT = "open_count";
    private final String CONFIGURATION = "configuration";
    /**
     * The v1 and v2 card strings are stored under separate keys; setting one never touches the
     * other.
     */
    private final String CARDS_V1 = "cards_v1";
    private final String CARDS_V2 = "cards_v2";
    private final String TAROT_COUNT = "tarot_count";
    private final String DAILY_LAST_DATE = "daily_last_date";
    private final String DAILY_LOVE_CARD_POSITION = "daily_love_card_position";
    private final String DAILY_LOVE_DECK = "daily_love_deck";
    private final String DAILY_MONEY_CARD_POSITION = "daily_money_card_position";
    private final String DAILY_MONEY_DECK = "daily_money_deck";
    private final String DAILY_WORK_CARD_POSITION = "daily_work_card_position";
    private final String DAILY_WORK_DECK = "daily_work_deck";
    private final String DAILY_HAPPINESS_CARD_POSITION = "daily_happiness_card_position";
    private final String DAILY_HAPPINESS_DECK = "daily_happiness_deck";

    /**
     * Created on the first getInstance call and reused afterwards, along with the
     * SharedPreferences it captured.
     */
    private static PreferencesClient instance;
    private SharedPreferences sharedPreferences;

    private PreferencesClient(Context context) {
        // Reads and writes go to the package's default preferences file.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The context argument matters only on the first call, when the instance is created; later
     * calls return the existing instance and ignore it.
     */
    public static PreferencesClient getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesClient(context);
        }
        return instance;
    }

    public String getCardsV1() {
        return sharedPreferences.getString(CARDS_V1, "");
    }

    public String getCardsV2() {
        return sharedPreferences.getString(CARDS_V2, "");
    }

    public String getConfiguration() {
        return sharedPreferences.getString(CONFIGURATION, "");
    }

    public int getDailyHappinessCardPosition() {
        return sharedPreferences.getInt(DAILY_HAPPINESS_CARD_POSITION, 0);
    }

    public int getDailyHappinessDeck() {
        return sharedPreferences.getInt(DAILY_HAPPINESS_DECK, 0);
    }

    /**
     * Returns 0 until setDailyLastDate is first called.
     */
    public long getDailyLastDate() {
        return sharedPreferences.getLong(DAILY_LAST_DATE, 0);
    }

    public int getDailyLoveCardPosition() {
        return sharedPreferences.getInt(DAILY_LOVE_CARD_POSITION, 0);
    }

    public int getDailyLoveDeck() {
        return sharedPreferences.getInt(DAILY_LOVE_DECK, 0);
    }

    public int getDailyMoneyCardPosition() {
        return sharedPreferences.getInt(DAILY_MONEY_CARD_POSITION, 0);
    }

    public int getDailyMoneyDeck() {
        return sharedPreferences.getInt(DAILY_MONEY_DECK, 0);
    }

    public int getDailyWorkCardPosition() {
        return sharedPreferences.getInt(DAILY_WORK_CARD_POSITION, 0);
    }

    public int getDailyWorkDeck() {
        return sharedPreferences.getInt(DAILY_WORK_DECK, 0);
    }

    /**
     * Unlike the other int getters, the language defaults to 1, not 0, when nothing is stored.
     */
    public int getLanguage() {
        return sharedPreferences.getInt(LANGUAGE, 1);
    }

    /**
     * The Boolean getters autobox the primitive result, so they never return null; each flag
     * defaults to false.
     */
    public Boolean getOnBoardingDone() {
        return sharedPreferences.getBoolean(ON_BOARDING_DONE, false);
    }

    public int getOpenCount() {
        return sharedPreferences.getInt(OPEN_COUNT, 0);
    }

    public Boolean getPrivacyPolicyStatus() {
        return sharedPreferences.getBoolean(PRIVACY_POLICY, false);
    }

    public Boolean getRateAccepted() {
        return sharedPreferences.getBoolean(RATE_ACCEPTED, false);
    }

    public int getTarotCount() {
        return sharedPreferences.getInt(TAROT_COUNT, 0);
    }

    /**
     * Read-modify-write: reads the stored count (0 if absent), adds one and applies it, e.g. 4
     * becomes 5; because of apply(), a following getOpenCount on this instance already sees 5.
     */
    public void incrementOpenCount() {
        int openCount = sharedPreferences.getInt(OPEN_COUNT, 0);
        openCount = openCount + 1;
        sharedPreferences.edit().putInt(OPEN_COUNT, openCount).apply();
    }

    /**
     * Same increment pattern as incrementOpenCount, applied to the tarot counter.
     */
    public void incrementTarotCount() {
        int tarotCount = sharedPreferences.getInt(TAROT_COUNT, 0);
        tarotCount = tarotCount + 1;
        sharedPreferences.edit().putInt(TAROT_COUNT, tarotCount).apply();
    }

    public void setCardsV1(String cards) {
        sharedPreferences.edit().putString(CARDS_V1, cards).apply();
    }

    public void setCardsV2(String cards) {
        sharedPreferences.edit().putString(CARDS_V2, cards).apply();
    }

    public void setConfiguration(String configuration) {
        sharedPreferences.edit().putString(CONFIGURATION, configuration).apply();
    }

    public void setDailyHappinessCardPosition(int position) {
        sharedPreferences.edit().putInt(DAILY_HAPPINESS_CARD_POSITION, position).apply();
    }

    public void setDailyHappinessDeck(int deck) {
        sharedPreferences.edit().putInt(DAILY_HAPPINESS_DECK, deck).apply();
    }

    /**
     * Stores the date as a long; each category's position and deck setters are separate apply()
     * calls, so together they are not one atomic update.
     */
    public void setDailyLastDate(long lastDate) {
        sharedPreferences.edit().putLong(DAILY_LAST_DATE, lastDate).apply();
    }

    public void setDailyLoveCardPosition(int position) {
        sharedPreferences.edit().putInt(DAILY_LOVE_CARD_POSITION, position).apply();
    }

    public void setDailyLoveDeck(int deck) {
        sharedPreferences.edit().putInt(DAILY_LOVE_DECK, deck).apply();
    }

    public void setDailyMoneyCardPosition(int position) {
        sharedPreferences.edit().putInt(DAILY_MONEY_CARD_POSITION, position).apply();
    }

    public void setDailyMoneyDeck(int deck) {
        sharedPreferences.edit().putInt(DAILY_MONEY_DECK, deck).apply();
    }

    public void setDailyWorkCardPosition(int position) {
        sharedPreferences.edit().putInt(DAILY_WORK_CARD_POSITION, position).apply();
    }

    public void setDailyWorkDeck(int deck) {
        sharedPreferences.edit().putInt(DAILY_WORK_DECK, deck).apply();
    }

    public void setLanguage(int language) {
        sharedPreferences.edit().putInt(LANGUAGE, language).apply();
    }

    /**
     * The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
     */
    public void setOnBoardingDone(Boolean onBoardingDone) {
        sharedPreferences.edit().putBoolean(ON_BOARDING_DONE, onBoardingDone).apply();
    }

    public void setPrivacyPolicyStatus(Boolean privacyPolicyStatus) {
        sharedPreferences.edit().putBoolean(PRIVACY_POLICY, privacyPolicyStatus).apply();
    }

    public void setRateAccepted(Boolean rateAccepted) {
        sharedPreferences.edit().putBoolean(RATE_ACCEPTED, rateAccepted).apply();
    }

}
