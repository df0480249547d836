package dorsavo.driver.di

import org.koin.core.module.Module
import org.koin.dsl.module

/** Network module. */
val networkModule: Module = module { NetworkModuleDefinition.definition(this) }
