/*
 * Maps the parameter currencies answer. Each ParameterCurrency of the payload links a parameter
 * and an entity to a currency, its description and a number of decimal places.
 */
package com.zenrarel.qualiacmodule.pojo.foundationsMobile;

import com.zenrarel.qualiacmodule.utils.network.CgdResponse;

import java.util.List;

/**
 * Answer of the parameter currencies call:
 * {payload: [{parameter, entity, currency, description, numberOfDecimalPlaces}], status, dpc}.
 */
public class GetParameterCurrenciesResponse extends CgdResponse<List<GetParameterCurrenciesResponse.ParameterCurrency>> {

    public static class ParameterCurrency {

        private String parameter;

        private String entity;

        private String currency;

        private String description;

        /**
         * Boxed, so it is null when the answer omits it; unboxing it without a check throws
         * NullPointerException.
         */
        private Integer numberOfDecimalPlaces;

        public String getParameter() {
            return parameter;
        }

        public String getEntity() {
            return entity;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDescription() {
            return description;
        }

        public Integer getNumberOfDecimalPlaces() {
            return numberOfDecimalPlaces;
        }
    }
}
