/*
 * Maps each of four reading categories to a fixed numeric id and the Android resource ids for its
 * name string, color, image, button background and title string, so a screen can style itself from
 * one enum value.
 */
package com.dalnovia.dailytarotfree.data;

import com.dalnovia.dailytarotfree.R;

public enum TarotType {
    /**
     * The ids 0 to 3 equal each constant's ordinal, but nothing enforces it, so reordering
     * constants changes ordinal() and not getId().
     */
    LOVE(
        0,
        R.string.tarot_love,
        R.color.tarot_love,
        R.drawable.love,
        R.drawable.love_button_background,
        R.string.tarot_love_title
    ),
    MONEY(
        1,
        R.string.tarot_money,
        R.color.tarot_money,
        R.drawable.money,
        R.drawable.money_button_background,
        R.string.tarot_money_title
    ),
    WORK(
        2,
        R.string.tarot_work,
        R.color.tarot_work,
        R.drawable.work,
        R.drawable.work_button_background,
        R.string.tarot_work_title
    ),
    HAPPINESS(
        3,
        R.string.tarot_happiness,
        R.color.tarot_happiness,
        R.drawable.happiness,
        R.drawable.happiness_button_background,
        R.string.tarot_happiness_title
    );

    /**
     * The id is stored apart from ordinal(), so it stays the same when constants are reordered.
     */
    private final int id;
    private final int tarotName;
    private final int tarotColor;
    private final int tarotDrawable;
    private final int tarotButtonBackground;
    /**
     * Holds the last constructor argument, the *_title string resource, not a separate intro text.
     */
    private final int tarotIntro;

    TarotType(int id, int tarotName, int tarotColor, int tarotDrawable, int tarotButtonBackground, int tarotIntro) {
        this.id = id;
        this.tarotName = tarotName;
        this.tarotColor = tarotColor;
        this.tarotDrawable = tarotDrawable;
        this.tarotButtonBackground = tarotButtonBackground;
        this.tarotIntro = tarotIntro;
    }

    public final int getId() {
        return this.id;
    }

    public final int getTarotName() {
        return this.tarotName;
    }

    public final int getTarotColor() {
        return this.tarotColor;
    }

    public final int getTarotDrawable() {
        return this.tarotDrawable;
    }

    public final int getTarotButtonBackground() {
        return this.tarotButtonBackground;
    }

    public final int getTarotIntro() {
        return this.tarotIntro;
    }
}
