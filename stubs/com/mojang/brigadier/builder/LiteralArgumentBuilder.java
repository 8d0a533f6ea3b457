// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private LiteralArgumentBuilder(String literal) { super(literal); }

	public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

	@Override
	public Object parse(String word) { return word.equals(name) ? word : null; }

	/**
	 * Always offers the name; Brigadier filters by the typed prefix.
	 */
	@Override
	public void suggest(CommandContext<S> context, SuggestionsBuilder builder) { builder.suggest(name); }
}
