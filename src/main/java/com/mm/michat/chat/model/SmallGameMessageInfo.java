package com.mm.michat.chat.model;

/** A small game message: the game and its result. */
public class SmallGameMessageInfo {
    private String gameType;
    private String gameResult;

    public String getGameType() {
        return gameType;
    }

    public String getGameResult() {
        return gameResult;
    }
}
