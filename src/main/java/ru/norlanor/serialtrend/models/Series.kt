/*
 * Models a series entry with its metadata and its list of torrent releases. Each TorrentData
 * describes one release, and Seasons reads the season count from the JSON key "1" through Gson's
 * SerializedName annotation.
 */
package ru.norlanor.serialtrend.models

import com.google.gson.annotations.SerializedName

/**
 * Only nameOrig, years, trailer and backdrop are declared nullable; all other fields, torrents
 * included, are typed non-null.
 */
data class Series(
    var filmId: Int,
    var nameRU: String,
    var nameOrig: String?,
    var poster: String,
    var desc: String,
    var torrentDate: String,
    var genres: List<String>,
    var country: String,
    var ratingKp: Double,
    var years: String?,
    var torrents: List<TorrentData>,
    var trailer: String?,
    var backdrop: String?,
    var lastEpisode: Int
) {
    /**
     * Wraps the season count in its own type so the field can carry the SerializedName annotation with key
     * "1".
     */
    data class Seasons(
        @SerializedName("1")
        val seasons: Int
    )

    /**
     * Each release carries its own Seasons value. voice is the only nullable field here, and size
     * and hdr are kept as strings.
     */
    data class TorrentData(
        var date: String,
        var magnet: String,
        var resolution: String,
        var quality: String,
        var hevc: Boolean,
        var dv: Boolean,
        var hdr: String,
        var size: String,
        var sid: Int,
        var pir: Int,
        var voice: List<String>?,
        val seasons: Seasons
    )
}
