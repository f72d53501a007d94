/*
 * Shows one daily tarot reading, chosen by the int extra "position" that indexes
 * TarotType.values(). The header and card frame take their text, image and colours from that
 * TarotType. Pressing the card button shows a loading overlay and fills in the stored card for
 * that category. After a fixed delay it shows an interstitial, and the interstitial's completion
 * callback reveals the result. The loading flag is set while the overlay is up and blocks back and
 * up navigation, while the share item stays hidden until a result is on screen. After a result, a
 * rewarded button can draw a different card: directly for purchasers, or after an earned reward
 * for everyone else.
 */
package com.dalnovia.dailytarotfree.presentation.tarot

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.ShareActionProvider
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuItemCompat
import androidx.core.widget.ImageViewCompat

import com.squareup.picasso.Picasso
import com.dalnovia.dailytarotfree.R
import com.dalnovia.dailytarotfree.data.Card
import com.dalnovia.dailytarotfree.data.DalnoViaData
import com.dalnovia.dailytarotfree.data.TarotType
import com.dalnovia.dailytarotfree.presentation.base.BaseOnBackPressActivity
import com.dalnovia.dailytarotfree.util.PhUtils
import com.dalnovia.dailytarotfree.util.PreferencesClient
import com.dalnovia.dailytarotfree.util.navigateToApp
import com.dalnovia.dailytarotfree.util.setOnSafeClickListener

import ads.AdError
import ads.FullScreenContentCallback
import ads.OnUserEarnedRewardListener

import kotlin.random.Random

import kotlinx.android.synthetic.main.activity_tarot.*

class TarotActivity : BaseOnBackPressActivity() {

    // True from the moment the overlay appears until it is hidden again; while true, the up arrow,
    // the toolbar navigation and back press do not finish the activity.
    var loading = false
    // Read from the intent, defaulting to 0. It also picks the preference pair used for the card:
    // 0 love, 1 money, 2 work, 3 happiness; any other value yields no card.
    var position: Int = 0
    // Null until onCreateOptionsMenu runs, so every visibility change goes through ?. and is
    // skipped if the menu is not built yet.
    var shareItem: MenuItem? = null
    // Set once in onCreate; initializeHeader and initializeView dereference it with !!, so it must
    // be assigned before they run.
    var tarot: TarotType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tarot)

        // Only load a rewarded ad for those users that don't have a purchase
        if (!PhUtils.hasActivePurchase()) {
            // Loaded up front so an ad can be ready when the rewarded button appears after the
            // result.
            PhUtils.loadRewardedAd(this)
        }

        position = intent.getIntExtra("position", 0)
        // A position outside the TarotType range throws here, before any view is set up.
        tarot = TarotType.values()[position]

        initializeHeader()
        initializeView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tarot, menu)

        shareItem = menu.findItem(R.id.action_share)
        shareItem?.let {
            // The cast throws if the item's action provider is not a ShareActionProvider. The
            // share intent is fixed here and does not depend on the drawn card.
            val provider = MenuItemCompat.getActionProvider(it) as ShareActionProvider
            provider.setShareIntent(getShareIntent())
            provider.setOnShareTargetSelectedListener(handleShareTargetSelected)

            // Hidden at creation; showResult and the end of refreshCard make it visible.
            it.isVisible = false
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The up arrow is ignored while loading, but super is still called either way.
            item.itemId == android.R.id.home -> if(!loading) finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityBackPressed() {
        if(!loading) {
            // Only when not loading is the happy moment queued for the next activity and this one
            // finished.
            PhUtils.showHappyMomentOnNextActivity(this)
            finish()
        }
    }

    private fun getShareIntent(): Intent {

        // The message is the tarot_share text, a newline, then the web_share_app_url string with
        // the package name appended directly to it.
        val shareText = StringBuffer()
                .append(getString(R.string.tarot_share))
                .append("\n")
                .append(getString(R.string.web_share_app_url))
                .append(packageName)

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText.toString())
            type = "text/plain"
        }

        return sendIntent
    }

    private fun initializeHeader(){
        setSupportActionBar(tarotToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Relies on tarot having been set in onCreate.
        tarotTitle.text = getString(tarot!!.tarotName)

        // Routes the toolbar navigation through the same loading check as the back press.
        tarotToolbar.setNavigationOnClickListener { onActivityBackPressed() }
    }

    private fun initializeView(){
        cardIntroText.text = getString(tarot!!.tarotIntro)
        tarotImage.setImageResource(tarot!!.tarotDrawable)
        ImageViewCompat.setImageTintList(tarotImage, ColorStateList.valueOf(ContextCompat.getColor(this, tarot!!.tarotColor)))
        cardButton.setBackgroundResource(tarot!!.tarotButtonBackground)
        tarotCardLayout.strokeColor = ContextCompat.getColor(this, tarot!!.tarotColor)
        // The only entry point to a reading; the intro card it sits in is hidden once pressed.
        cardButton.setOnSafeClickListener { onGetCardPressed() }
        tarotCardResultLayout.strokeColor = ContextCompat.getColor(this, tarot!!.tarotColor)
    }

    private fun onGetCardPressed(){
        layoutLoading.visibility = View.VISIBLE
        loading = true
        tarotCardLayout.visibility = View.GONE
        // Counted on every press. getTarotCard then fills the result views while they are still
        // hidden, and the delayed interstitial calls showResult once it completes.
        PreferencesClient.getInstance(this).incrementOpenCount()
        // The card is filled in before the loading delay, so it is ready when the interstitial
        // closes and showResult reveals it.
        getTarotCard()
        // Tras la espera, mostrar el interstitial y luego el resultado
        layoutLoading.postDelayed({ PhUtils.showInterstitial(this) { showResult() } }, DalnoViaData.TAROT_LOADING_DELAY)
    }

    private fun getTarotCard(){
        // Each category reads its own stored index into the full deck from DalnoViaData.getCards.
        // An index outside the deck throws rather than returning null.
        val card: Card? = when(position) {
            0 -> {
                PreferencesClient.getInstance(this).dailyLoveDeck
                val cards = DalnoViaData.getCards(this)
                val position = PreferencesClient.getInstance(this).dailyLoveCardPosition
                cards[position]
            }
            1 -> {
                PreferencesClient.getInstance(this).dailyMoneyDeck
                val cards = DalnoViaData.getCards(this)
                val position = PreferencesClient.getInstance(this).dailyMoneyCardPosition
                cards[position]
            }
            2 -> {
                PreferencesClient.getInstance(this).dailyWorkDeck
                val cards = DalnoViaData.getCards(this)
                val position = PreferencesClient.getInstance(this).dailyWorkCardPosition
                cards[position]
            }
            3 -> {
                PreferencesClient.getInstance(this).dailyHappinessDeck
                val cards = DalnoViaData.getCards(this)
                val position = PreferencesClient.getInstance(this).dailyHappinessCardPosition
                cards[position]
            }
            else -> null
        }

        card?.let{
            // Language codes 0–5 map to the Es, En, Fr, Pt, De and It fields; any other code
            // leaves the name and body text unchanged.
            when(PreferencesClient.getInstance(this).language){
                0 -> {
                    tarotCardName.text = card.titleEs
                    tarotCardBody.text = card.messageEs
                }
                1 -> {
                    tarotCardName.text = card.titleEn
                    tarotCardBody.text = card.messageEn
                }
                2 -> {
                    tarotCardName.text = card.titleFr
                    tarotCardBody.text = card.messageFr
                }
                3 -> {
                    tarotCardName.text = card.titlePt
                    tarotCardBody.text = card.messagePt
                }
                4 -> {
                    tarotCardName.text = card.titleDe
                    tarotCardBody.text = card.messageDe
                }
                5 -> {
                    tarotCardName.text = card.titleIt
                    tarotCardBody.text = card.messageIt
                }

            }

            // Only these two values set the arcana label; any other value keeps whatever text the
            // view already had.
            when(it.arcanos){
                "Mayores"-> tarotCardArcana.text = getString(R.string.arcana_major)
                "Menores"-> tarotCardArcana.text = getString(R.string.arcana_minor)
            }

            tarotCardBody.typeface = ResourcesCompat.getFont(this, R.font.roboto_condensed_regular)
            tarotCardBody.textSize = 16f
            // The image path is appended to the configured storage base URL. Picasso loads it
            // asynchronously, so the picture can arrive after the overlay is gone.
            val url =  PhUtils.storageBaseUrlConfig + it.urlImage

            Picasso.get()
                    .load(url)
                    .into(tarotCardImage)
        }
    }

    // Draws a new card for the current category, stores its index and redraws the result views in
    // place behind a timed overlay.
    private fun refreshCard(){
        layoutLoading.visibility = View.VISIBLE
        loading = true
        shareItem?.isVisible = false

        val numCards = DalnoViaData.getCards(this).size

        // nextInt(numCards) gives 0..numCards-1. The loop redraws until the index matches none of
        // the four stored positions, so the new card differs from the current one and from every
        // other category's card. For example, with positions 3, 10, 20 and 40, a draw of 10 is
        // rejected and a draw of 11 is kept.
        var newRandomNumber: Int
        do{
            newRandomNumber = Random.Default.nextInt( numCards)
            if(newRandomNumber == numCards) newRandomNumber = numCards - 1
        }while (newRandomNumber == PreferencesClient.getInstance(this).dailyLoveCardPosition
                || newRandomNumber == PreferencesClient.getInstance(this).dailyMoneyCardPosition
                || newRandomNumber == PreferencesClient.getInstance(this).dailyWorkCardPosition
                || newRandomNumber == PreferencesClient.getInstance(this).dailyHappinessCardPosition)

        // Stored before getTarotCard runs, because getTarotCard reads the index back from
        // preferences rather than taking it as an argument.
        when(position){
            0 -> PreferencesClient.getInstance(this).dailyLoveCardPosition = newRandomNumber
            1 -> PreferencesClient.getInstance(this).dailyMoneyCardPosition = newRandomNumber
            2 -> PreferencesClient.getInstance(this).dailyWorkCardPosition = newRandomNumber
            3 -> PreferencesClient.getInstance(this).dailyHappinessCardPosition = newRandomNumber
        }

        //Obtener la carta definitiva
        getTarotCard()

        // Hides the overlay after the same loading delay used for the first card.
        layoutLoading.postDelayed({
            // The result layout is already visible from showResult, so only the overlay, the
            // loading flag and the share item change here.
            layoutLoading.visibility = View.GONE
            loading = false
            shareItem?.isVisible = true

            // show pending happy moment
            if (PhUtils.hasActivePurchase()) {
                // Called with 500 only for purchasers, whose refresh comes straight from the
                // button with no ad shown.
                PhUtils.onHappyMoment(this, 500)
            }
        }, DalnoViaData.TAROT_LOADING_DELAY)
    }

    // Shown alongside the rewarded button when the result appears; the button opens the
    // tarotix_url string through navigateToApp.
    private fun showDestinyButton() {
        destinyIntroText.visibility = View.VISIBLE
        destinyButton.visibility = View.VISIBLE
        destinyMargin.visibility = View.VISIBLE

        destinyButton.setOnSafeClickListener {
            navigateToApp(getString(R.string.tarotix_url))
        }
    }

    // Runs as the interstitial's completion callback. It reveals both buttons and the result, then
    // clears the overlay and the loading flag.
    fun showResult(){
        showRewardedButton()
        showDestinyButton()
        tarotCardResultLayout.visibility = View.VISIBLE
        layoutLoading.visibility = View.GONE
        loading = false
        shareItem?.isVisible = true
    }

    private fun showRewardedAd() {
        // Purchasers skip the ad entirely, and the rewarded UI is hidden right after the refresh
        // starts.
        if (PhUtils.hasActivePurchase()) {
            refreshCard()
            hideRewardedUi()
        } else {
            val rewardedToast = Toast.makeText(this, R.string.loading_reward_ad, Toast.LENGTH_SHORT)
            rewardedToast.show()

            PhUtils.showRewardedAd(this,
                    object: OnUserEarnedRewardListener {
                        // The card is redrawn only when a reward is earned. Dismissal hides the
                        // rewarded UI whether or not a reward was given.
                        override fun onUserEarnedReward(amount: Int) {
                            refreshCard()
                        }
                    }, object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    hideRewardedUi();
                }

                // On a show failure only a toast appears; the button stays visible, so the user
                // can press it again.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Toast.makeText(this@TarotActivity, getString(R.string.toast_error_display_rewarded_ad), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    private fun showRewardedButton(){
        //show ad button and margin
        rewardedIntroText.visibility = View.VISIBLE
        rewardedButton.visibility = View.VISIBLE
        rewardedMargin.visibility = View.VISIBLE

        // Wired only here, so the rewarded flow is reachable only after showResult.
        rewardedButton.setOnSafeClickListener { showRewardedAd() }
    }

    /**
     * Hide the rewarded ad text, button and margin
     */
    fun hideRewardedUi() {
        // Text, button and margin are hidden together.
        rewardedIntroText.visibility = View.GONE
        rewardedButton.visibility = View.GONE
        rewardedMargin.visibility = View.GONE
    }

    companion object {

        /**
         * Shared by every instance. Before a share target opens it calls
         * PhUtils.ignoreNextAppStart, then returns false.
         */
        val handleShareTargetSelected =
                ShareActionProvider.OnShareTargetSelectedListener { _, _ ->
                    PhUtils.ignoreNextAppStart()
                    false
                }
    }
}
