/*
 * Assembles an OrderMapper from five providers: four dependencies are passed as Lazy values and
 * the OrderDateParser as a ready object.
 */
package app.mapper;

import app.mapper2.PlaceMapper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityFlowFactory implements Factory<OrderMapper> {

  private final Provider<AddressMapper> cityProvider;
  private final Provider<CommentMapper> deliveryProvider;
  private final Provider<ContactsMapper> storeProvider;
  private final Provider<PlaceMapper> regionProvider;
  /**
   * The only provider read eagerly in get().
   */
  private final Provider<OrderDateParser> addressProvider;

  public CityFlowFactory(Provider<AddressMapper> cityProvider, Provider<CommentMapper> deliveryProvider,
                         Provider<ContactsMapper> storeProvider, Provider<PlaceMapper> regionProvider,
                         Provider<OrderDateParser> addressProvider) {
    this.cityProvider = cityProvider;
    this.deliveryProvider = deliveryProvider;
    this.storeProvider = storeProvider;
    this.regionProvider = regionProvider;
    this.addressProvider = addressProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static CityFlowFactory create(Provider<AddressMapper> cityProvider,
                                       Provider<CommentMapper> deliveryProvider,
                                       Provider<ContactsMapper> storeProvider, Provider<PlaceMapper> regionProvider,
                                       Provider<OrderDateParser> addressProvider) {
    return new CityFlowFactory(cityProvider, deliveryProvider, storeProvider, regionProvider, addressProvider);
  }

  /**
   * Argument order matches the OrderMapper constructor; the OrderDateParser comes last and is not
   * lazy.
   */
  public static OrderMapper newInstance(Lazy<AddressMapper> cityProvider,
                                        Lazy<CommentMapper> deliveryProvider, Lazy<ContactsMapper> storeProvider,
                                        Lazy<PlaceMapper> regionProvider, OrderDateParser addressProvider) {
    return new OrderMapper(cityProvider, deliveryProvider, storeProvider, regionProvider, addressProvider);
  }

  @Override
  public OrderMapper get() {
    // The four mappers are wrapped in DoubleCheck.lazy, so each is fetched on first use and then
    // reused by that OrderMapper. addressProvider.get() runs immediately, so a parser is obtained
    // even if the mapper never uses it.
    return newInstance(DoubleCheck.lazy(cityProvider), DoubleCheck.lazy(deliveryProvider),
        DoubleCheck.lazy(storeProvider), DoubleCheck.lazy(regionProvider), addressProvider.get());
  }
}
