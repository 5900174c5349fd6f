package com.hvnwuynnvadx.revbuueuwx

/**
 * The explanation shown before a permission is asked for.
 */
class PermissionExplanation(
    val title: String,
    val shortText: String,
    val iconRes: Int,
    val longText: String,
    val label: String
)
