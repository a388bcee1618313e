// Library glue, out of the build (excluded in pom.xml's still-out and never-in patternsets): the Facebook SDK's
// LoginManager.logIn internals (permission check, nonce and PKCE code verifier, LoginClient.Request, start of the
// login) as the first commit copied them, under obfuscated names, into two click handlers. Those handlers now call
// the SDK's own LoginManager.getInstance().logIn(...). The lines are kept here as they were.

// From auth/social/ClickAdapter.kt, onClick, type 0:
/*
                if (AccessToken.b_2.b() != null) {
                    m_2.a().g()
                }
                val loginManager = m_2.a()
                val permissions = listOf("email", "public_profile")
                val fragmentReference = FragmentReference(loginFragment)
                m_2.j(permissions)
                val nonce = UUID.randomUUID().toString()

                // Code verifier of 43 to 128 characters, only validated here
                val random = SecureRandom().asKotlinRandom()
                val verifierLength = (43..128).random(random)
                // 26 + 26 + 10 + 4 = 66 allowed characters, the same set the regex below accepts.
                val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
                val verifierChars = ArrayList<Char>(verifierLength)
                for (i in 0 until verifierLength) {
                    verifierChars.add(allowedChars.random(random))
                }
                val codeVerifier = verifierChars.joinToString("")

                // A failed check makes require throw IllegalArgumentException out of onClick.
                val nonceValid = nonce.isNotEmpty() && nonce.indexOf(' ') < 0
                val codeVerifierValid = codeVerifier.isNotEmpty() &&
                    codeVerifier.length >= 43 && codeVerifier.length <= 128 &&
                    Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier)
                require(nonceValid && codeVerifierValid)

                val permissionSet = HashSet(permissions)
                // openid is added to email and public_profile, so three permissions are requested.
                permissionSet.add("openid")
                val requestedPermissions = Collections.unmodifiableSet(permissionSet)
                // The second UUID is separate from the nonce passed as the last argument.
                val request = LoginClient.Request(
                    loginManager.a,
                    Collections.unmodifiableSet(HashSet(requestedPermissions)),
                    loginManager.b,
                    loginManager.d,
                    FacebookSdk.getApplicationId(),
                    UUID.randomUUID().toString(),
                    loginManager.g,
                    nonce
                )
                request.f = AccessToken.b_2.c()
                request.r = loginManager.e
                request.s = loginManager.f
                request.u = false
                request.v = loginManager.h
                loginManager.i(m_2.d_2(fragmentReference), request)
*/

// From app/auth/FacebookLoginClickListener.kt, onClick:
/*
        if (AccessToken.b_2.b() != null) {
            com.facebook.login.m_2.a().g()
        }
        val loginManager = com.facebook.login.m_2.a()
        val listOfNotNull = listOf("email", "public_profile")
        com.facebook.login.m_2.j(listOfNotNull)
        val nonce = UUID.randomUUID().toString()
        // Code verifier of 43 to 128 characters from the unreserved set
        val random = SecureRandom().asKotlinRandom()
        // The length is drawn from 43 to 128 inclusive using a SecureRandom source. For example,
        // 43 picks from the 66-symbol set of letters, digits and four marks.
        val length = IntRange(43, 128).random(random)
        val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
        val chars = ArrayList<Char>(length)
        for (i in 0 until length) {
            chars.add(allowedChars.random(random))
        }
        val codeVerifier = chars.joinToString("")
        // A UUID string never contains a space, and the verifier is built to meet the length and
        // character rules, so these checks hold for the values generated above.
        if ((nonce.isNotEmpty() && nonce.indexOf(' ') < 0) &&
            (codeVerifier.isNotEmpty() && codeVerifier.length >= 43 && codeVerifier.length <= 128 &&
                    Regex("^[-._~A-Za-z0-9]+$").matches(codeVerifier))
        ) {
            val permissions = if (listOfNotNull != null) HashSet(listOfNotNull) else HashSet()
            // openid is always requested on top of email and public_profile.
            permissions.add("openid")
            val unmodifiablePermissions = Collections.unmodifiableSet(permissions)
            Log.w(
                com.facebook.login.m_2.j,
                "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
            )
            // A fresh UUID is generated here for the request, separate from the nonce.
            val request2 = LoginClient.Request(
                loginManager.a,
                Collections.unmodifiableSet(if (unmodifiablePermissions != null) HashSet(unmodifiablePermissions) else HashSet()),
                loginManager.b,
                loginManager.d,
                SdkConfig.getApplicationId(),
                UUID.randomUUID().toString(),
                loginManager.g,
                nonce,
            )
            request2.f = AccessToken.b_2.c()
            request2.r = loginManager.e
            request2.s = loginManager.f
            request2.u = false
            request2.v = loginManager.h
            loginManager.i(
                com.facebook.login.m_2.b_2(activity),
                request2,
            )
            binding.footerSection.facebookButton.i(
                activity.disposables,
                FacebookLoginCallback(activity),
            )
        } else {
            throw IllegalArgumentException("Failed requirement.".toString())
        }
*/
