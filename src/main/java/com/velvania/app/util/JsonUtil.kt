/*
 * Builds one Json configuration at load time and returns that same instance from getJson to every
 * caller.
 */
package com.velvania.app.util

import kotlinx.serialization.json.Json

/**
 * Keys that a bean does not declare are skipped, so bundled and saved JSON may carry more fields.
 */
private val json = Json { ignoreUnknownKeys = true }

fun getJson(): Json = json
