/*
 * Maps the /api/weixin/mp path prefix to a controller that declares no handler methods.
 */
package com.nortarix.core.weixin.controller;

import lombok.extern.slf4j.Slf4j;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/weixin/mp")
@Slf4j
public class MpController {

}
