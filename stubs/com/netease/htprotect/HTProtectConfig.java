// Stand-in for the anti-cheat SDK options (com.netease.htprotect.HTProtectConfig).
package com.netease.htprotect;

public class HTProtectConfig {
}
