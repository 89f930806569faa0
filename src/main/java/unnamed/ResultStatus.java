package unnamed;

public enum ResultStatus {

    /**
     * Codes start at 3, and getValue returns these numbers, not ordinal().
     */
    ERROR(3),

    EMPTY(4),

    SUCCEED(5);

    int value;

    ResultStatus(int value) {
        this.value = value;
    }

    /**
     * Getter method for property <tt>value</tt>.
     *
     * @return property value of value
     */
    public int getValue() {
        return value;
    }
}
