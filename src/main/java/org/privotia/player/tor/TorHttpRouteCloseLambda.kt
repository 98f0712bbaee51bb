package org.privotia.player.tor
