package com.fensaro.healthdisconnect.room

/** A row of data_views: the view's type name, its record selections and chart settings as JSON. */
data class DataViewEntity(
    val id: Int,
    val type: String,
    val recordsJson: String,
    val alwaysShowEntries: Boolean,
    val settingsJson: String,
)
