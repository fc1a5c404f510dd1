package com.zalledor.core;

/**
 * Base of a product's application object: the singleton that holds its config, gateway and
 * caches for the screens.
 */
public abstract class ProductApplication {

}
