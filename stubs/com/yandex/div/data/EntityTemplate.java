package com.yandex.div.data;

/** Div kit EntityTemplate stand-in. */
public class EntityTemplate {
}
