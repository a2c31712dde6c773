/*
 * Declares an activity that inherits all its behaviour from BaseActivity unchanged.
 */
package com.app.flavour.modules.challenge

import com.zentedex.generocitymerchant.activities.BaseActivity

class ChallengeActivity : BaseActivity()
