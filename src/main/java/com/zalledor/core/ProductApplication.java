package com.zalledor.core;

import com.zalledor.core.config.IProductsConfig;

/**
 * Base of a product's application object: the singleton that holds its config, gateway and
 * caches for the screens. The libraries reach the one that was created last.
 */
public abstract class ProductApplication {

	private static ProductApplication s_instance = null;

	protected ProductApplication() {
		s_instance = this;
	}

	protected static ProductApplication getProductApplication() {
		return s_instance;
	}

	protected abstract IProductsConfig config();
}
