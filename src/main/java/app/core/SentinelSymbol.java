package app.core;

/** A named marker value, compared by identity. */
public final class SentinelSymbol {
    public final String symbol;

    public SentinelSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
