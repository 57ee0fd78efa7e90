package unnamed;

/** The product name and version (ProductInfo) under the name the registration panel uses. */
public class MirebexVersion extends ProductInfo {
}
