/*
 * Sets the app language index and refreshes the four daily cards before the PHSplashActivity
 * superclass continues. onCreate maps the device locale to an index stored in PreferencesClient.
 * onPremiumHelperInitialized first runs onCardsShuffleFinish, which redraws the cards only when
 * the stored daily date is unset or falls on another calendar day, and only then calls the
 * superclass handler. Card positions, deck choices, the date and the language all live in
 * PreferencesClient.
 */
package com.dalnovia.dailytarotfree.presentation.splash

import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnovia.dailytarotfree.data.DalnoViaData
import com.dalnovia.dailytarotfree.util.PreferencesClient
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity
import java.util.Calendar
import kotlin.random.Random
import premium.InitializationResult

class SplashActivity : PHSplashActivity() {

    private var enLocales = listOf("en", "en_")
    private var ptLocales = listOf("pt", "pt_", "pt_BR", "pt_PT", "pt_AO", "pt_CV", "pt_GW", "pt_MO", "pt_MZ", "pt_ST", "pt_TL")
    private var esLocales = listOf("es", "es_", "es_419", "es_AR", "es_BO", "es_CL", "es_CO",
                    "es_CR", "es_CU", "es_DO", "es_EA", "es_EC", "es_ES", "es_GQ", "es_GT", "es_HN",
                    "es_IC", "es_MX", "es_NI", "es_PA", "es_PE", "es_PH", "es_PR", "es_PY", "es_SV",
                    "es_US", "es_UY", "es_VE")
    private var deLocales = listOf("de", "de_", "de_AT", "de_BE", "de_CH", "de_DE", "de_LI", "de_LU")
    private var itLocales = listOf("it", "it_", "it_CH", "it_IT", "it_SM")
    private var frLocales = listOf("fr", "fr_", "fr_BE", "fr_BF", "fr_BI", "fr_BJ", "fr_BL",
            "fr_CA", "fr_CD", "fr_CF", "fr_CG", "fr_CH", "fr_CI", "fr_CM", "fr_DJ", "fr_DZ", "fr_FR",
            "fr_GA", "fr_GF", "fr_GN", "fr_GP", "fr_GQ", "fr_HT", "fr_KM", "fr_LU", "fr_MA", "fr_MC",
            "fr_MF", "fr_MG", "fr_ML", "fr_MQ", "fr_MR", "fr_MU", "fr_NC", "fr_NE", "fr_PF", "fr_PM",
            "fr_RE", "fr_RW", "fr_SC", "fr_SN", "fr_SN", "fr_TD", "fr_TG", "fr_TN", "fr_VU", "fr_WF",
            "fr_YT")

    /**
     * Scans the list and stops at the first element whose value equals random. An empty list gives
     * false.
     */
    private fun isCardInList(list: ArrayList<Int?>, random: Int) : Boolean {
        var result = false
        for (element in list) {
            // same card present in deck
            if (element == random) {
                result = true
                break
            }
        }
        return result
    }

    private fun onCardsShuffleFinish(onFinish: () -> Unit) {
        val time = System.currentTimeMillis()
        val lastDate = PreferencesClient.getInstance(this).dailyLastDate
        // Zero means no date has been stored yet, so the cards are drawn unconditionally, after
        // the first-session analytics call.
        if (lastDate == 0L) {
            if (DalnoViaData.isFirstSession(this)) {
                FirebaseAnalytics.getInstance(this).apply {
                    val params = Bundle().apply {
                        putString(FirebaseAnalytics.Param.CONTENT_TYPE, "daily_cards_fetch")
                    }
                    a(params, FirebaseAnalytics.Event.SELECT_CONTENT)
                }
            }
            updateDailyCards()
        } else {
            // Day, month and year are compared in the default time zone rather than as elapsed
            // time. A last launch at 23:50 on 5 March and a launch now at 00:10 on 6 March redraws
            // the cards, while two launches 10 hours apart on the same date keep them.
            val curr = Calendar.getInstance().apply { timeInMillis = time }
            val last = Calendar.getInstance().apply { timeInMillis = lastDate }

            // update daily cards
            if (curr.get(Calendar.DAY_OF_MONTH) != last.get(Calendar.DAY_OF_MONTH) ||
                    curr.get(Calendar.MONTH) != last.get(Calendar.MONTH) ||
                    curr.get(Calendar.YEAR) != last.get(Calendar.YEAR)) {
                updateDailyCards()
            }
        }

        // The current time is written on every run, even when no redraw happened, so the next
        // check compares against the latest launch.
        PreferencesClient.getInstance(this).dailyLastDate = time
        onFinish()
    }

    /**
     * Draws four distinct card positions from 0 until the card count and retries any position
     * already drawn. Each position is paired with a deck index of 0 or 1 from nextInt(2). With 10
     * cards, the draws 7, 3, 7, 1, 9 give [7, 3, 1, 9], because the second 7 is retried. The inner
     * loop can only end if the count is at least four.
     */
    private fun updateDailyCards() {
        val cardsNumber = DalnoViaData.getCards(this).count()

        val random = Random
        val cards = ArrayList<Int?>()
        val decks = ArrayList<Int?>()
        for (i in 0..3) {
            while (true) {
                var randomCard = random.nextInt(cardsNumber)
                // ensure card position is less number of deck size
                if (randomCard == cardsNumber) randomCard -= 1

                if (!isCardInList(cards, randomCard)) {
                    cards.add(randomCard)

                    var deckPos = random.nextInt(2)
                    if (deckPos == 2) deckPos -= 1
                    decks.add(deckPos)
                    break
                }
            }
        }

        // List order fixes the mapping for both positions and decks: 0 is love, 1 money, 2 work
        // and 3 happiness. The casts hold because only non-null Int values were added.
        PreferencesClient.getInstance(this).dailyLoveCardPosition = cards[0] as Int
        PreferencesClient.getInstance(this).dailyMoneyCardPosition = cards[1] as Int
        PreferencesClient.getInstance(this).dailyWorkCardPosition = cards[2] as Int
        PreferencesClient.getInstance(this).dailyHappinessCardPosition = cards[3] as Int

        PreferencesClient.getInstance(this).dailyLoveDeck = decks[0] as Int
        PreferencesClient.getInstance(this).dailyMoneyDeck = decks[1] as Int
        PreferencesClient.getInstance(this).dailyWorkDeck = decks[2] as Int
        PreferencesClient.getInstance(this).dailyHappinessDeck = decks[3] as Int
    }

    private fun updateLanguage() {
        // Stays 1, the same index as English, when no locale matches. The indexes are 0 for the
        // Spanish list, 1 English, 2 French, 3 Portuguese, 4 German and 5 Italian.
        var idx = 1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apiLocales = resources.configuration.locales;
            // The locale list is in the user's preference order, and the first recognized language
            // wins. For [ja, de, en], ja matches nothing and de sets 4.
            for (i in 0..apiLocales.size()) {
                val locale = apiLocales.get(i)
                if (locale != null) {
                    if (enLocales.contains(locale.language) ||
                            locale.language.startsWith("en_")) {
                        idx = 1
                        break
                    } else if (ptLocales.contains(locale.language)) {
                        idx = 3
                        break
                    } else if (esLocales.contains(locale.language)) {
                        idx = 0
                        break
                    } else if (deLocales.contains(locale.language)) {
                        idx = 4
                        break
                    } else if (itLocales.contains(locale.language)) {
                        idx = 5
                        break
                    } else if (frLocales.contains(locale.language)) {
                        idx = 2
                        break
                    }
                }
            }
        } else {
            val locale = resources.configuration.locale
            if (enLocales.contains(locale.language) ||
                    locale.language.startsWith("en_")) {
                idx = 1
            } else if (ptLocales.contains(locale.language)) {
                idx = 3
            } else if (esLocales.contains(locale.language)) {
                idx = 0
            } else if (deLocales.contains(locale.language)) {
                idx = 4
            } else if (itLocales.contains(locale.language)) {
                idx = 5
            } else if (frLocales.contains(locale.language)) {
                idx = 2
            }
        }

        PreferencesClient.getInstance(this).language = idx

        if (DalnoViaData.isFirstSession(this)) {
            FirebaseAnalytics.getInstance(this).apply {
                val params = Bundle().apply {
                    putString(FirebaseAnalytics.Param.CONTENT_TYPE, "update_language")
                }
                a(params, FirebaseAnalytics.Event.SELECT_CONTENT)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        updateLanguage()
    }

    override fun onPremiumHelperInitialized(result: InitializationResult<Unit>) {
        // cards update and shuffle
        onCardsShuffleFinish {
            // onCardsShuffleFinish runs synchronously, so the superclass handler runs inside this
            // override only after any new cards and the date are stored.
            super.onPremiumHelperInitialized(result)
        }
    }
}
