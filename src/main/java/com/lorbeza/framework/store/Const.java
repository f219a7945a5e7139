package com.lorbeza.framework.store;

public class Const
{
    /**
     * What a transaction came to. The engine gets the ordinal, so the order stays as written.
     */
    public enum TransactionOutcome
    {
        Success, Failed, Canceled, AlreadyOwned, Restored
    }
}
