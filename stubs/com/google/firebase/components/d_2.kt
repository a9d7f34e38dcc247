// Stand-in for the registrar-discovery interface that the app's build bundled under this
// obfuscated name; nothing calls a member of it.
package com.google.firebase.components

interface d_2
