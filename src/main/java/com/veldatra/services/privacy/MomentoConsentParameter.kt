package com.veldatra.services.privacy

/**
 * @param [tcString]: IAB TCString
 */
data class MomentoConsentParameter (val tcString: String?)
