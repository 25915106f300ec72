package ru.norlanor.serialtrend.models

/**
 * The server's answer: {"series": [..]}.
 */
data class STResult(
    val series: List<Series>
)
