/*
 * Serializable holder for one transaction string that defaults to "{{auto}}".
 */
package com.moloco.sdk.internal.error.crash.model;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class TransactionInfo {
    @NotNull
    public static final TransactionInfoCompanion Companion = new TransactionInfoCompanion();
    public final String transaction;

    public TransactionInfo() {
        this.transaction = "{{auto}}";
    }

    /**
     * When bit 0 is clear, the same "{{auto}}" default as the no-argument constructor is used.
     * Otherwise the decoded string is stored as given.
     */
    public TransactionInfo(int seen, String transaction) {
        if ((seen & 1) == 0) {
            this.transaction = "{{auto}}";
        } else {
            this.transaction = transaction;
        }

    }
}
