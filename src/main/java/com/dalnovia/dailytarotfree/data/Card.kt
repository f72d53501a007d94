/*
 * Holds one tarot card as parsed by Gson, so the JSON keys must match these property names: an id,
 * arcana, image URL, and a title and message per language.
 */
package com.dalnovia.dailytarotfree.data

class Card (
        val id: Int,
        val arcanos: String,
        val urlImage: String,
        val titleEs: String,
        val titleEn: String,
        val titleFr: String,
        val titlePt: String,
        val titleDe: String,
        val titleIt: String,
        val messageEs: String,
        val messageEn: String,
        val messageFr: String,
        val messagePt: String,
        val messageDe: String,
        val messageIt: String

)
