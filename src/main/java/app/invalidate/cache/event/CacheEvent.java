package app.invalidate.cache.event;

/**
 * An item handed to CacheInvalidator.invalidate; the entries of its list are CacheEntry items.
 */
public interface CacheEvent {
}
