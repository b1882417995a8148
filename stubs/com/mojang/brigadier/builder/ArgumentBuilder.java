// Stand-in for Brigadier's ArgumentBuilder: builds a command node with its command and children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/**
 * Lacks Brigadier's requires, redirect and fork, so nodes get only a command and children.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final RootCommandNode<S> arguments = new RootCommandNode<>();
    private Command<S> command;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.addChild(argument.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    public abstract CommandNode<S> build();

    protected <N extends CommandNode<S>> N withArguments(N node) {
        for (CommandNode<S> child : arguments.getChildren()) node.addChild(child);
        return node;
    }
}
