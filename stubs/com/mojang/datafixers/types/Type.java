// Stand-in for DataFixerUpper's Type, not the real library: only named by BlockEntityType's
// builder, which is handed null. See README.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
