package unnamed;

public final class Product {

    public final String productType;

    public Product(Builder builder) {
        productType = builder.productType;
    }

    /** Builder class for {@link Product}. */
    public static final class Builder {
        public String productType;

        public Builder() {}

        /** Returns null when no product type has been set. */
        public Product build() {
            // Callers must null-check the result. A missing type is only logged through Logger3,
            // never thrown.
            if (productType == null) {
                Logger3.error("Product type must be set");
                return null;
            }
            return new Product(this);
        }
    }
}
