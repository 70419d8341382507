package unnamed;

import com.quaronia.common.data.enumerable.Brand;

/**
 * The shows tagged with a brand.
 */
public class BrandShowListProvider extends BaseShowListProvider {
    public final Brand brand;

    public BrandShowListProvider(Brand brand) {
        this.brand = brand;
    }

    @Override
    public void request(String key) {
        dataProvider.getBrandShows(brand, key);
    }
}
