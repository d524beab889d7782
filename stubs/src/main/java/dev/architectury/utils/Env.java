// Stand-in for Architectury's Env (the real one is not served here).
package dev.architectury.utils;

public enum Env {
    CLIENT, SERVER
}
