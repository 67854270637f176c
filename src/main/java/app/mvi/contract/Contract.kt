package app.mvi.contract

/** What a store's state is made of (the screen's whole state). */
interface State

/** What the screen asks its store to do. */
interface Intent

/** A change the store's reducer applies to its state. */
interface Action

/** A one-time signal the store sends out (navigation, close, retry). */
interface Route
